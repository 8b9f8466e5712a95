package com.mivaro.proprietary.ui.wishpurchase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;

import com.mivaro.proprietary.R;

/**
 * Remark (备注) input of the wish screens. The argument "detail" is the text shown for editing;
 * confirm hands the entered text to the InputLisetner, cancel only closes.
 */
public class BeizhuDialogFragment extends AppCompatDialogFragment implements View.OnClickListener {

    private EditText mInputEdt;
    private InputLisetner mLisetner;

    public interface InputLisetner {
        void inputWords(String words);
    }

    public void setInputLisetner(InputLisetner lisetner) {
        this.mLisetner = lisetner;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ZsApp_half_transparent_EditText);
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.dialog_wish_beizhu, null);
        mInputEdt = (EditText) layout.findViewById(R.id.wishBeizhu_inputEdt);
        TextView cancelTv = (TextView) layout.findViewById(R.id.wishBeizhu_cancelTv);
        TextView confirmTv = (TextView) layout.findViewById(R.id.wishBeizhu_confirmTv);
        cancelTv.setOnClickListener(this);
        confirmTv.setOnClickListener(this);
        Bundle args = getArguments();
        if (args != null) {
            mInputEdt.setText(args.getString("detail", ""));
            mInputEdt.setSelection(mInputEdt.getText().length());
        }
        return layout;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.wishBeizhu_confirmTv && mLisetner != null) {
            mLisetner.inputWords(mInputEdt.getText().toString().trim());
        }
        dismissAllowingStateLoss();
    }
}
