/*
 * Builds and shows modal AlertDialogs over a caller's Activity, each inflated from its own layout
 * and wired so that its buttons dismiss it and report to a caller-supplied OnClickCallback or
 * DialogCallBack. The game dialogs share one pattern: they are created with DialogTheme, the
 * activity's decor view is switched to sticky immersive full screen before showing, and the same
 * flags are applied again in a dismiss listener. Four methods return null and show nothing when
 * the activity is already destroyed, so their callers must handle null. Methods that return the
 * dialog let callers dismiss it themselves.
 */
package com.galrovel.adplatformproject.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrovel.adplatformproject.R;

/**
 * Holds no state; each method works only through the Activity and callback passed to it.
 */
public class DialogUtils {

    /**
     * Shows a non-cancelable consent dialog. Confirm and cancel both dismiss it before notifying
     * the callback, while the two underlined text links call protocolClick or privacyClick and
     * leave the dialog open.
     */
    public static AlertDialog showProtocolDialog(Activity context, OnClickCallback onClickCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_privacy_show, null);
        builder.setView(view);
        builder.setCancelable(false);
        builder.create();
        // Builder.show() creates and displays the dialog in one step; the returned instance is the
        // one the button listeners below dismiss.
        AlertDialog dialog = builder.show();
        // Clearing the window's decor background removes the default dialog frame, so only the
        // inflated layout's own background is drawn.
        dialog.getWindow().getDecorView().setBackground(null);
        TextView text = view.findViewById(R.id.text);
        // The message is the app name from resources placed between two fixed text fragments.
        text.setText("\u6b22\u8fce\u60a8\u4f7f\u7528" + context.getResources().getString(R.string.app_name) + "\u6e38\u620f\uff0c\u6839\u636e\u300a\u4e2a\u4eba\u4fe1\u606f\u5b89\u5168\u89c4\u8303\u300b\u7684\u8981\u6c42\uff0c\u5c0a\u91cd\u5e76\u4fdd\u62a4\u7528\u6237\u4e2a\u4eba\u9690\u79c1\u5b89\u5168\uff0c" +
                "\u8bf7\u60a8\u5728\u4f7f\u7528\u524d\u4ed4\u7ec6\u9605\u8bfb\u4e0b\u65b9\u7684\u300a\u7528\u6237\u534f\u8bae\u300b\u548c\u300a\u9690\u79c1\u653f\u7b56\u300b\u6761\u6b3e\uff0c\u540c\u610f\u540e\u5f00\u542f\u6211\u4eec\u7684\u670d\u52a1\u3002");
        TextView confirm = view.findViewById(R.id.but_ok);
        TextView cancel = view.findViewById(R.id.but_return);
        TextView user = view.findViewById(R.id.YongHu);
        // setFlags replaces every paint flag with the underline flag, which also drops
        // anti-aliasing; the next line turns anti-aliasing back on. The same pair is repeated for
        // the second link.
        user.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        user.getPaint().setAntiAlias(true);
        TextView privacy = view.findViewById(R.id.YinSi);
        privacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        privacy.getPaint().setAntiAlias(true);
        // Dismissing first means the callback runs after the dialog has started closing.
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            onClickCallback.confirmClick();
        });
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            onClickCallback.cancelClick();
        });
        user.setOnClickListener(v -> onClickCallback.protocolClick());
        privacy.setOnClickListener(v -> onClickCallback.privacyClick());
        return dialog;
    }

    /**
     * Shows a non-cancelable information dialog whose text starts with the app name. Both buttons
     * only dismiss it, so no callback is taken, and unlike the game dialogs it leaves the system
     * UI flags untouched.
     */
    public static AlertDialog showAgeTip(Activity activity){
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.age_tip_layout, null, false);
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.DialogTheme)
                .setView(dialogView).setCancelable(false)
                .create();
        TextView tvContent = dialogView.findViewById(R.id.message);
        dialogView.findViewById(R.id.negative_button).setOnClickListener(view -> dialog.dismiss());
        dialogView.findViewById(R.id.positive_button).setOnClickListener(view -> dialog.dismiss());
        // The embedded newline characters force line breaks at fixed points in the text.
        String msg = "(1)"+activity.getResources().getString(R.string.app_name)+"\u662f\u4e00\u6b3e\u76ca\u667a\u7c7b\u4f11\u95f2\u5c0f\u6e38\u620f.\u9002\u7528\u4e8e\n" +
                "\u5e74\u6ee18\u5468\u5c81\u53ca\u4ee5\u4e0a\u7528\u6237\uff0c\u5efa\u8bae\u672a\u6210\u5e74\u4eba\u5728\u5bb6\u957f\u76d1\u62a4\n\u4e0b\u4f7f\u7528\u672c\u6e38\u620f\u4ea7\u54c1\u3002\n" +
                "\uff082\uff09\u672c\u6e38\u620f\u901a\u8fc7\u5728\u80cc\u666f\u56fe\u4e2d\u627e\u5230\u76ee\u6807\u7269\n\u6765\u83b7\u5f97\u901a\u5173\u8d44\u683c\uff0c\u4ece\u800c\u83b7\u53d6\u901a\u5173\u5956\u52b1\u3002\n" +
                "(3)\u672c\u6e38\u620f\u6709\u7528\u6237\u5b9e\u540d\u8ba4\u8bc1\u7cfb\u7edf\uff0c\u8ba4\u8bc1\u4e3a\u672a\u6210\u5e74\u4eba\u7684\u7528\n\u6237\u5c06\u63a5\u53d7\u4ee5\u4e0b\u7ba1\u7406\uff1a\n" +
                "\u672a\u6210\u5e74\u4eba\u4ec5\u9650\u5468\u4e94\u3001\u5468\u516d\u3001\u5468\u65e5\n" +
                "\u548c\u6cd5\u5b9a\u8282\u5047\u65e5\u6bcf\u65e520\u65f6\u81f321\u65f6\u540e\u5411\u672a\u6210\u5e74\u4eba\u63d0\u4f9b1\u5c0f\u65f6\u7f51\u7edc\u6e38\u620f\u670d\u52a1\u5176\u4ed6\u65f6\u95f4\u5747\u4e0d\u4ee5\u4efb\u4f55\u5f62\u5f0f\u5411\u672a\u6210\u5e74\u4eba\u63d0\u4f9b\u7f51\u7edc\u6e38\u620f\u3002\n" +
                "(4)\u672c\u6e38\u620f\u91c7\u7528\u76ee\u524d\u5e02\u573a\u4e0a\u6bd4\u8f83\u53d7\u6b22\u8fce\u7684\u901a\u5173\u6a21\u5f0f\uff0c\u8ba9\u73a9\u5bb6\u5728\u6e38\u620f\u4e2d\u901a\u8fc7\u4e00\n" +
                "\u5b9a\u7684\u601d\u8003\u3002\u4ece\u800c\u8fbe\u5230\u63d0\u9ad8\u73a9\u5bb6\n\u601d\u8003\u80fd\u529b\u548c\u52a8\u624b\u80fd\u529b\u7684\u76ee\u7684";
        tvContent.setText(msg);
        dialog.show();
        return dialog;
    }
    /**
     * 提示弹窗
     * @param activity 上下文
     * @param callBack 回调
     * @return AlertDialog
     */
    public static AlertDialog showTipDialog(Activity activity,DialogCallBack callBack){
        // The builder's create() is used instead of show(), so listeners and UI flags are in place
        // before the dialog appears.
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_tip_layout, null, false);
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.DialogTheme)
                .setView(dialogView).setCancelable(false)
                .create();
        // This overrides the builder's setCancelable(false). The back key can therefore close this
        // dialog, which skips callBack.confirmClick but still runs the dismiss listener.
        dialog.setCancelable(true);
        // Hides the status and navigation bars in sticky immersive mode before the dialog is
        // shown.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
        // The same flag set is applied again whenever the dialog closes, by button or by back key,
        // so the activity returns to full screen even if the bars appeared while the dialog had
        // focus. This flag set must stay identical to the one above.
        dialog.setOnDismissListener(dialogInterface -> {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        });
        dialogView.findViewById(R.id.ivNextStep).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before confirmClick, so the callback runs after it has
                // started closing.
                dialog.dismiss();
                callBack.confirmClick();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Returns null without inflating anything when the activity is already destroyed, since a
     * dialog cannot be shown on a destroyed activity's window. Callers must check for null.
     */
    public static AlertDialog showSuccessDialog(Activity activity){
        if(activity.isDestroyed()){
            return null;
        }
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.success_tip_layout, null, false);
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.DialogTheme)
                .setView(dialogView).setCancelable(false)
                .create();
        dialogView.findViewById(R.id.ivBackHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button has no callback. It closes the dialog, so its window is not leaked,
                // and finishes the host activity directly.
                dialog.dismiss();
                activity.finish();
            }
        });
        // Cancelable here, so the back key closes only the dialog and leaves the activity running,
        // unlike the back-home button.
        dialog.setCancelable(true);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
        dialog.setOnDismissListener(dialogInterface -> {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        });
        dialog.show();
        return dialog;
    }

    /**
     * Shows a round's result. On success the next button and time label are visible with the
     * success image; on failure both are hidden, so only reset remains. The method returns
     * nothing, so callers cannot dismiss the dialog themselves.
     */
    public static void showFindSuccessDialog(Activity activity, boolean success, int seconds, DialogCallBack callBack){
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.find_success_tip_layout, null, false);
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.DialogTheme)
                .setView(dialogView).setCancelable(false)
                .create();
        ImageView ivIcon = dialogView.findViewById(R.id.ivBgIcon);
        ImageView ivNext = dialogView.findViewById(R.id.ivNext);
        TextView tvTime = dialogView.findViewById(R.id.tvTime);
        if(success){
            ivNext.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.VISIBLE);
            ivIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.find_success));
        }else{
            ivNext.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
            ivIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.find_failed));
        }
        // Here the callback runs before dismiss(), the reverse of showTipDialog, so it still sees
        // the dialog on screen.
        dialogView.findViewById(R.id.ivReset).setOnClickListener(view -> {
            callBack.cancelClick();
            dialog.dismiss();
        });
        ivNext.setOnClickListener(view -> {
            callBack.confirmClick();
            dialog.dismiss();
        });
        // The parentheses force integer addition before string concatenation. For example, seconds
        // 14 displays "15s", whereas without them the text would be "141s".
        tvTime.setText((seconds+1)+"s");
        // Stays non-cancelable, so the back key cannot close it; the user must press reset, or
        // next after a success.
        dialog.setCancelable(false);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
        dialog.setOnDismissListener(dialogInterface -> {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        });
        dialog.show();
    }

    /**
     * Shows the given answer text in a non-cancelable dialog that only the know button closes.
     * Returns null when the activity is already destroyed.
     */
    public static AlertDialog showAnswerTipDialog(Activity activity,String answer){
        if(activity.isDestroyed()){
            return null;
        }
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.answer_tip_layout, null, false);
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.DialogTheme)
                .setView(dialogView).setCancelable(false)
                .create();
        dialogView.findViewById(R.id.ivKnow).setOnClickListener(view -> dialog.dismiss());
        TextView tvAnswer = dialogView.findViewById(R.id.tvTipAnswer);
        // TextView shows a null answer as an empty label.
        tvAnswer.setText(answer);
        dialog.setCancelable(false);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
        dialog.setOnDismissListener(dialogInterface -> {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        });
        dialog.show();
        return dialog;
    }

    /**
     * Offers two choices. The open-ad image calls confirmClick and the close text calls
     * cancelClick, each before dismissing. Because the dialog is cancelable, the back key closes
     * it without calling either. Returns null when the activity is already destroyed.
     */
    public static AlertDialog showRedPareDialog(Activity activity,DialogCallBack back){
        if(activity.isDestroyed()){
            return null;
        }
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.red_pare_layout, null, false);
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.DialogTheme)
                .setView(dialogView).setCancelable(false)
                .create();
        dialog.setCancelable(true);
        ImageView ivRed = dialogView.findViewById(R.id.ivRedHb);
        ImageView ivOpenAd = dialogView.findViewById(R.id.ivOpenAd);
        TextView tvClose = dialogView.findViewById(R.id.tvNoShowAd);
        ivOpenAd.setOnClickListener(view -> {
            back.confirmClick();
            dialog.dismiss();
        });
        tvClose.setOnClickListener(view -> {
            back.cancelClick();
            dialog.dismiss();
        });
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
        dialog.setOnDismissListener(dialogInterface -> {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        });
        dialog.show();
        // The animation is started only after show(), once the image is part of a visible window.
        UiUtils.playAnimation(ivRed);
        return dialog;
    }

    /**
     * Shows a reward amount and one accept button that calls confirmClick before dismissing.
     * Closing it with the back key skips the callback. Returns null when the activity is already
     * destroyed.
     */
    public static AlertDialog showAcceptDialog(Activity activity,int goldCount,DialogCallBack back){
        if(activity.isDestroyed()){
            return null;
        }
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.accept_layout, null, false);
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.DialogTheme)
                .setView(dialogView).setCancelable(false)
                .create();
        dialog.setCancelable(true);
        TextView tvTipGold = dialogView.findViewById(R.id.tvGoldCount);
        ImageView ivAccept = dialogView.findViewById(R.id.ivAcceptBtn);
        // Prefixing an empty string turns the int into text. Passing goldCount alone would select
        // setText(int resId) and look it up as a string resource id.
        tvTipGold.setText(""+goldCount);
        ivAccept.setOnClickListener(view -> {
            back.confirmClick();
            dialog.dismiss();
        });
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
        dialog.setOnDismissListener(dialogInterface -> {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        });
        dialog.show();
        return dialog;
    }

    /**
     * Shows one clickable image that dismisses the dialog and then calls confirmClick. The dialog
     * is cancelable, so the back key closes it without the callback, and nothing is returned to
     * the caller.
     */
    public static void showStepDialog(Activity activity,DialogCallBack back){
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_step, null, false);
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.DialogTheme)
                .setView(dialogView).setCancelable(false)
                .create();
        dialog.setCancelable(true);
        dialogView.findViewById(R.id.ivImg).setOnClickListener(view -> {
            dialog.dismiss();
            back.confirmClick();
        });
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
        // As in the other game dialogs, this restores the immersive flags set above on every
        // dismissal.
        dialog.setOnDismissListener(dialogInterface -> {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        });
        dialog.show();
    }
}
