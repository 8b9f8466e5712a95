/*
 * Shows a dialog fragment that can't be cancelled, holding a title, a message and one button. The
 * title and message come from the arguments bundle under "dialogTile" and "dialogMessage", and the
 * button only dismisses the dialog.
 */
package com.mivaro.proprietary.common.manager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.mivaro.proprietary.R;

public class OneButtonTwoMessageDialog extends AppCompatDialogFragment implements View.OnClickListener {

    private TextView dialogTitleTv;
    private TextView dialogMessageTv;
    private Button dialogConfirmButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ZsApp_half_transparent_EditText);
        // With cancelable set to false, back presses and outside touches don't close the dialog,
        // so the button is the only way out.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        View view = inflater.inflate(R.layout.dialog_prompt_one_button_two_message, container, false);
        dialogTitleTv = view.findViewById(R.id.dialog_title_tv);
        dialogMessageTv = view.findViewById(R.id.dialog_message_tv);
        dialogConfirmButton = view.findViewById(R.id.dialog_confirm_button);
        dialogConfirmButton.setOnClickListener(this);
        // Without arguments, both text views keep whatever text the layout gives them.
        if (bundle != null) {
            String dialogTile = bundle.getString("dialogTile");
            String dialogMessage = bundle.getString("dialogMessage");
            dialogTitleTv.setText(dialogTile);
            dialogMessageTv.setText(dialogMessage);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Dismissing while allowing state loss avoids the exception a plain dismiss throws after
        // the host has saved its state.
        dismissAllowingStateLoss();
    }
}
