/*
 * Runs in steps: showShareDialog lists three platforms and hands the tapped one to share, which
 * reports the share through ApiClient and, on the code "ShareOkay", fills ShareSDK parameters from
 * the answered card and shares to that platform. Every message the user sees goes through toast.
 * PLATFORMS must keep the dialog's item order, since the item position indexes it.
 */
package com.zalbetor.six320.util;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalbetor.six320.api.ApiClient;
import com.zalbetor.six320.bean.ShareInfo;

import java.util.HashMap;

import rx.Subscriber;

/**
 * Shares a product: the user picks a platform, ApiClient.share reports the share (channel = the
 * platform's name) and answers the card to post (title, text, image, link), which ShareSDK then
 * shares to that platform as a web page.
 */
public class ShareDialog {
    /**
     * Index 0 is Wechat, 1 QQ, 2 SinaWeibo, matching the dialog items; adding an item means adding
     * its platform at the same index.
     */
    private static final String[] PLATFORMS = {Wechat.NAME, QQ.NAME, SinaWeibo.NAME};

    public static void showShareDialog(final Activity activity, final String productId) {
        new MaterialDialog.Builder(activity)
                .title("分享到")
                .items("微信", "QQ", "微博")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Tapping the third item, "微博", gives position 2 and so SinaWeibo.NAME.
                        share(activity, PLATFORMS[position], productId);
                    }
                })
                .show();
    }

    private static void share(final Activity activity, final String platformName, String productId) {
        ApiClient.getInstance().share(new Subscriber<ShareInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failed report ends here and nothing is shared.
                toast(activity, "分享失败");
            }

            @Override
            public void onNext(ShareInfo info) {
                // Any other code, null included, shows the server's message and returns before
                // info.getData() is read.
                if (!"ShareOkay".equals(info.getCode())) {
                    toast(activity, info.getMessage());
                    return;
                }
                Platform.ShareParams params = new Platform.ShareParams();
                params.setShareType(Platform.SHARE_WEBPAGE);
                params.setTitle(info.getData().getTitle());
                params.setText(info.getData().getText());
                params.setImageUrl(info.getData().getImage());
                params.setUrl(info.getData().getUrl());
                // The card's one link fills both url and titleUrl, so a platform gets it whichever
                // of the two it reads.
                params.setTitleUrl(info.getData().getUrl());
                Platform platform = ShareSDK.getPlatform(platformName);
                // Set before share() so the outcome reaches this listener.
                platform.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                        toast(activity, "分享成功");
                    }

                    @Override
                    public void onError(Platform platform, int action, Throwable throwable) {
                        toast(activity, "分享失败");
                    }

                    // A cancel by the user ends quietly, with no toast.
                    @Override
                    public void onCancel(Platform platform, int action) {
                    }
                });
                platform.share(params);
            }
        }, platformName, productId);
    }

    /**
     * Platform answers may come on another thread.
     */
    private static void toast(final Activity activity, final String text) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
