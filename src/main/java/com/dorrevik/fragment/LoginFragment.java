/*
 * Collects a name and password and checks that both are filled. It then signs in through
 * SignInService and puts the result, as a UserTO under keyData, into the activity's result before
 * finishing. A missing field shows a short warning and leaves the screen open with no result set.
 */
package com.dorrevik.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.dorrevik.activity.SdkActivity;
import com.dorrevik.data.to.UserTO;
import com.dorrevik.service.SignInService;
import com.dorrevik.util.R;

/**
 * Signs the user in and hands the UserTO back to the game as the activity's result.
 */
public class LoginFragment extends BaseFragment {
    private EditText nameEdit;
    private EditText passwordEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dcn_login, container, false);
        nameEdit = view.findViewById(R.id.dcn_name);
        passwordEdit = view.findViewById(R.id.dcn_password);
        view.findViewById(R.id.dcn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        return view;
    }

    private void login() {
        // The name is trimmed, so a name of only spaces counts as empty; the password is taken as
        // typed, so spaces in it count.
        String name = nameEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(getActivity(), R.string.dcn_no_name_warning, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(getActivity(), R.string.dcn_no_password_warning, Toast.LENGTH_SHORT).show();
            return;
        }
        // The name kept is the trimmed one, so " player1 " is handed on as "player1".
        UserTO user = new UserTO(name, SignInService.signIn(name, password));
        Intent data = new Intent();
        data.putExtra(SdkActivity.keyData, user);
        // RESULT_OK and the user are set before finish so that the game receives them.
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }
}
