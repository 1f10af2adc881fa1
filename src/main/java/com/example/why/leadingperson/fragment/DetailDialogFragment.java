/*
 * Builds a modal dialog that shows three strings from the fragment's arguments, "time",
 * "heartCount" and "totalMemberCount", plus a confirm button. Pressing it closes the dialog,
 * resets LivePushActivity.sign, and opens an activity chosen by the "log" argument, so the
 * arguments Bundle must be set before the dialog is created.
 */
package com.example.why.leadingperson.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.CurriculumAndLiveActivity;
import com.example.why.leadingperson.activity.live.LivePushActivity;
import com.example.why.leadingperson.activity.live.MyLiveCenterActivity;

import java.util.Objects;

/**
 * 开播成功后-提示信息
 *
 */

public class DetailDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //创建一个对话框
        Dialog mDetailDialog = new Dialog(getActivity(), R.style.dialog);
        //布局
        mDetailDialog.setContentView(R.layout.dialog_publish_detail);
        // Back presses and outside taps can't cancel it, so the confirm button is the way to close
        // it.
        mDetailDialog.setCancelable(false);
        //点击确定
        TextView btnConfirm = (TextView) mDetailDialog.findViewById(R.id.btn_cancel);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDetailDialog.dismiss();
                LivePushActivity.sign=false;
                // Objects.equals tolerates a missing "log" value: null, like any string other than
                // "0", goes to CurriculumAndLiveActivity.
                if (Objects.equals(getArguments().getString("log"), "0")) {
                    // FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing instance of the
                    // target in the task.
                    getActivity().startActivity(new Intent(getActivity(), MyLiveCenterActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }else {
                    getActivity().startActivity(new Intent(getActivity(), CurriculumAndLiveActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
            }
        });
        TextView tvTime = (TextView) mDetailDialog.findViewById(R.id.tv_time);
        TextView tvAdmires = (TextView) mDetailDialog.findViewById(R.id.tv_admires);
        TextView tvMembers = (TextView) mDetailDialog.findViewById(R.id.tv_members);

        tvTime.setText(getArguments().getString("time"));
        tvAdmires.setText(getArguments().getString("heartCount"));
        tvMembers.setText(getArguments().getString("totalMemberCount"));
        return mDetailDialog;
    }

}
