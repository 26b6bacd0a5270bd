/*
 * signIn ignores both arguments, answering a random UUID.
 */
package com.dorrevik.service;

import java.util.UUID;

/**
 * Stand-in for the SDK maker's sign-in server, which is not part of this project: it accepts
 * any name and password and answers a fresh token. Nothing is sent anywhere.
 */
public final class SignInService {

    private SignInService() {
    }

    /** Signs the user in and answers the session token. */
    public static String signIn(String name, String password) {
        return UUID.randomUUID().toString();
    }
}
