/*
 * Builds and launches a system share chooser for a message made of text plus a link. Each method
 * asks the package manager for every activity that accepts a plain-text ACTION_SEND and makes a
 * targeted intent for each one outside a fixed set of packages. It then adds entries for that set
 * last: a direct intent when the package is installed, or an in-app share activity when it is not.
 * The list is reversed, so the first entry added becomes the chooser's main intent and the rest
 * are passed as initial intents. getTargetIntent builds every targeted intent.
 */
package net.sytador.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sytador.common.R;
import net.sytador.common.activitys.ShareFacebookActivity;
import net.sytador.common.activitys.ShareQQActivity;
import net.sytador.common.activitys.ShareQtalkActivity;
import net.sytador.common.activitys.ShareTwitterActivity;
import net.sytador.common.activitys.ShareWeiboActivity;

public class CommShareDialogHelper {

    /**
     * Extra key under which the in-app share activities receive the bare link, kept apart from the
     * message text.
     */
    public static final String sLinkKey = "link";

    /**
     * Extra key for the message text; only the Weibo and QQ fallbacks receive it.
     */
    public static final String sMsgKey = "msg";

    /**
     * 해외에서 공유하기 할 때
     */
    public static void showShoppingShareDialog(Context context, String textStr, String linkStr) {

        // Raw list of Intent objects; entries are cast back to Intent and Parcelable when the
        // chooser is built.
        List targetedShareIntents = new ArrayList();
        String shareText = null;

        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        // Lists every activity able to take a plain-text send; flag 0 adds no filter beyond the
        // intent match.
        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(shareIntent, 0);
        if (resInfo != null) {
            // These flags record which special packages were seen, so each is added once after the
            // loop, in a fixed order, rather than where the package manager lists it.
            boolean action_line = false;
            // LINE can expose several share activities, so each activity name is kept and later
            // gets its own targeted intent.
            ArrayList<String> line_activities = new ArrayList<String>();
            boolean action_twitter = false;
            boolean action_facebook = false;
            boolean action_qpost = false;

            // Matched packages skip the generic entry through continue; every other activity gets
            // an intent pinned to its own class.
            for (ResolveInfo info : resInfo) {
                String package_name = info.activityInfo.packageName;

                if (package_name.equals("com.facebook.katana")) {
                    action_facebook = true;
                    continue;
                } else if (package_name.equals("jp.naver.line.android")) {
                    action_line = true;
                    line_activities.add(info.activityInfo.name);
                    continue;
                } else if (package_name.equals("com.twitter.android")) {
                    action_twitter = true;
                    continue;
                } else if (package_name.equals("net.sytador.qpost")) {
                    action_qpost = true;
                    continue;
                }

                // shareText is reassigned to the same text + " " + link wherever it is used.
                shareText = textStr + " " + linkStr;
                targetedShareIntents.add(getTargetIntent(shareText, package_name, info.activityInfo.name));
            }

            if (action_line) {
                shareText = textStr + " " + linkStr;
                for (String activity_name : line_activities) {
                    targetedShareIntents.add(getTargetIntent(shareText, "jp.naver.line.android", activity_name));
                }
            }

            // Twitter, Facebook and the qpost package each get exactly one entry: the installed
            // app by package, otherwise the matching in-app activity, so the chooser always has
            // these three choices.
            if (action_twitter) {
                shareText = textStr + " " + linkStr;
                targetedShareIntents.add(getTargetIntent(shareText, "com.twitter.android"));
            } else {
                // This fallback receives only the link under sLinkKey, not the message text.
                Intent twitterIntent = new Intent(context, ShareTwitterActivity.class);
                twitterIntent.setAction(Intent.ACTION_SEND);
                twitterIntent.putExtra(sLinkKey, linkStr);
                twitterIntent.setType("text/plain");
                targetedShareIntents.add(twitterIntent);
            }

            if (action_facebook) {
                shareText = textStr + " " + linkStr;
                targetedShareIntents.add(getTargetIntent(shareText, "com.facebook.katana"));
            } else {
                Intent facebookIntent = new Intent(context, ShareFacebookActivity.class);
                facebookIntent.setAction(Intent.ACTION_SEND);
                facebookIntent.putExtra(sLinkKey, linkStr);
                facebookIntent.setType("text/plain");
                targetedShareIntents.add(facebookIntent);
            }

            if (action_qpost) {
                shareText = textStr + " " + linkStr;
                targetedShareIntents.add(getTargetIntent(shareText, "net.sytador.qpost"));
            } else {
                // Unlike the Twitter and Facebook fallbacks, this one gets the whole
                // text-plus-link string under EXTRA_TEXT.
                Intent qpostIntent = new Intent(context, ShareQtalkActivity.class);
                qpostIntent.setAction(Intent.ACTION_SEND);
                qpostIntent.putExtra(Intent.EXTRA_TEXT, textStr + " " + linkStr);
                qpostIntent.setType("text/plain");
                targetedShareIntents.add(qpostIntent);
            }

            // For this one package name on API levels above 22, the targeted list is dropped and a
            // plain chooser over a generic send is shown; the return skips the custom chooser.
            if (context.getPackageName().equals("net.sytador.shopping.sg")&& Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, textStr + " " + linkStr);
                context.startActivity(Intent.createChooser(share,context.getResources().getString(R.string.share)));
                return;
            }

            // Example: [A, B, Tw, Fb, Qp] reverses to [Qp, Fb, Tw, B, A]; A, the first entry
            // added, is removed as the target and [Qp, Fb, Tw, B] become initial intents. The list
            // is never empty here, because three entries are always added.
            Collections.reverse(targetedShareIntents);
            Intent chooserIntent = Intent.createChooser((Intent) targetedShareIntents.remove(targetedShareIntents.size() - 1), context.getResources().getString(R.string.share));
            // EXTRA_INITIAL_INTENTS needs a Parcelable array, which is why toArray is given that
            // array type.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, (Parcelable[]) targetedShareIntents.toArray(new Parcelable[]{}));

            context.startActivity(chooserIntent);
        }
    }

    /**
     * Follows the same flow as the method above, but singles out the Weibo, Weibo pro, QQ and
     * qpost packages and has no package-specific plain-chooser branch.
     */
    public static void showShoppingShareDialogForCN(Context context, String textStr, String linkStr) {
        List targetedShareIntents = new ArrayList();

        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(shareIntent, 0);
        if (resInfo != null) {
            boolean action_weibo = false;
            boolean action_qq = false;
            boolean action_qpost = false;
            boolean action_weibopro = false;

            for (ResolveInfo info : resInfo) {
                String package_name = info.activityInfo.packageName;

                if (package_name.equals("com.sina.weibo")) {
                    action_weibo = true;
                    continue;
                } else if (package_name.equals("com.sina.weibopro")) {
                    action_weibopro = true;
                    continue;
                } else if (package_name.equals("com.tencent.mobileqq")) {
                    action_qq = true;
                    continue;
                } else if (package_name.equals("net.sytador.qpost")) {
                    action_qpost = true;
                    continue;
                }
                // Unlike the overseas method, generic entries here are pinned only by package, not
                // by activity class.
                targetedShareIntents.add(getTargetIntent(textStr + " " + linkStr, package_name));
            }

            // Weibo pro is added only when it is installed; it has no in-app fallback.
            if (action_weibopro) {
                targetedShareIntents.add(getTargetIntent(textStr + " " + linkStr, "com.sina.weibopro"));
            }

            if (action_weibo) {
                targetedShareIntents.add(getTargetIntent(textStr + " " + linkStr, "com.sina.weibo"));
            } else {
                // The Weibo and QQ fallbacks receive the link and the message as separate extras.
                Intent weiboIntent = new Intent(context, ShareWeiboActivity.class);
                weiboIntent.setAction(Intent.ACTION_SEND);
                weiboIntent.putExtra(sLinkKey, linkStr);
                weiboIntent.putExtra(sMsgKey, textStr);
                weiboIntent.setType("text/plain");
                targetedShareIntents.add(weiboIntent);
            }

            if (action_qq) {
                targetedShareIntents.add(getTargetIntent(textStr + " " + linkStr, "com.tencent.mobileqq"));
            } else {
                Intent qqIntent = new Intent(context, ShareQQActivity.class);
                qqIntent.setAction(Intent.ACTION_SEND);
                qqIntent.putExtra(sLinkKey, linkStr);
                qqIntent.putExtra(sMsgKey, textStr);
                qqIntent.setType("text/plain");
                targetedShareIntents.add(qqIntent);
            }

            if (action_qpost) {
                targetedShareIntents.add(getTargetIntent(textStr + " " + linkStr, "net.sytador.qpost"));
            } else {
                Intent qpostIntent = new Intent(context, ShareQtalkActivity.class);
                qpostIntent.setAction(Intent.ACTION_SEND);
                qpostIntent.putExtra(Intent.EXTRA_TEXT, textStr + " " + linkStr);
                qpostIntent.setType("text/plain");
                targetedShareIntents.add(qpostIntent);
            }

            // Same reversal as above: the first entry added becomes the target and the others,
            // starting with the last one added, become initial intents; at least three entries are
            // always present.
            Collections.reverse(targetedShareIntents);
            Intent chooserIntent = Intent.createChooser((Intent) targetedShareIntents.remove(targetedShareIntents.size() - 1), context.getResources().getString(R.string.share));
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, (Parcelable[]) targetedShareIntents.toArray(new Parcelable[]{}));

            context.startActivity(chooserIntent);
        }
    }

    /**
     * Makes a plain-text send intent limited to one package and lets the system pick which of its
     * activities handles it.
     */
    private static Intent getTargetIntent(String shareContents, String packageName) {
        Intent targetIntent = new Intent(Intent.ACTION_SEND);
        targetIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareContents);
        targetIntent.setType("text/plain");
        targetIntent.setPackage(packageName);
        return targetIntent;
    }

    /**
     * Also names the activity class, so the intent opens exactly that activity; used where one
     * package may offer several share activities.
     */
    private static Intent getTargetIntent(String shareContents, String packageName, String activityName) {
        Intent targetIntent = new Intent(Intent.ACTION_SEND);
        targetIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareContents);
        targetIntent.setType("text/plain");
        targetIntent.setClassName(packageName, activityName);
        targetIntent.setPackage(packageName);
        return targetIntent;
    }
}
