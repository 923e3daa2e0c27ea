package com.nordelor.juzhen.android.fragment;

/**
 * 应用 (new bottom bar, tab 1): the app centre page (AppCentenrFragment). Fetches the portal session
 * ("cookie") and the new-task link ("BpmGiveTaskUrl") as WebviewFragment does in the old bar, and
 * reloads the portal page once the session has come.
 */
public class WorkHomeFragment extends AppCentenrFragment {

    @Override
    public void initData() {
        WebviewFragment.getBpmCookie(mContext, new Runnable() {
            @Override
            public void run() {
                if (isResumed()) {
                    onResume();
                }
            }
        });
        WebviewFragment.getBpmGiveTaskUrl(mContext);
    }
}
