/*
 * A dialog for typing live-room messages. The layout is inflated in the constructor and the views
 * are wired there. The send button and the keyboard's send action both go through send. send trims
 * the text, rejects it if empty, hands it to the listener with the barrage checkbox state, clears
 * the field and dismisses. Checkbox changes are passed to the call callback at once. dismiss is
 * overridden so the keyboard hides on every close path.
 */
package com.example.why.leadingperson.activity.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.utils.ToastUtils;

/**
 * 直播间的文字输入框：输入内容后发送给 OnTextSendListener；“弹幕”开关决定消息列表是否显示，
 * 切换时通过 call 通知
 */
public class TCInputTextMsgDialog extends Dialog {

    public interface OnTextSendListener {
        /**
         * tanmuOpen is the checkbox state at the moment of sending.
         */
        void onTextSend(String msg, boolean tanmuOpen);
    }

    public interface call {
        /**
         * visibility carries the new checked state of the barrage checkbox.
         */
        void onChange(boolean visibility);
    }

    private EditText et_input_message;
    private CheckBox cb_barrage;
    private OnTextSendListener mOnTextSendListener;
    private call mCallback;

    public TCInputTextMsgDialog(Context context, int theme) {
        super(context, theme);
        // The content is set in the constructor so the findViewById calls below find their views
        // straight away.
        setContentView(R.layout.dialog_input_text_msg);
        et_input_message = findViewById(R.id.et_input_message);
        cb_barrage = findViewById(R.id.cb_barrage);
        Button btn_send = findViewById(R.id.btn_send);
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        et_input_message.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action is consumed (true); other actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    send();
                    return true;
                }
                return false;
            }
        });
        cb_barrage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggles made before setCallback is called are not reported.
                if (mCallback != null) {
                    mCallback.onChange(isChecked);
                }
            }
        });
    }

    private void send() {
        String msg = et_input_message.getText().toString().trim();
        // Empty or whitespace-only input shows a toast and leaves the dialog open with its text.
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.showMessage(getContext(), "请输入内容");
            return;
        }
        if (mOnTextSendListener != null) {
            mOnTextSendListener.onTextSend(msg, cb_barrage.isChecked());
        }
        // Cleared and closed even when no listener is set, so the message is then discarded.
        et_input_message.setText("");
        dismiss();
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        this.mOnTextSendListener = onTextSendListener;
    }

    public void setCallback(call callback) {
        this.mCallback = callback;
    }

    @Override
    public void dismiss() {
        // Uses the input field's window token to hide the keyboard, then closes the dialog.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(et_input_message.getWindowToken(), 0);
        }
        super.dismiss();
    }
}
