/*
 * Plain stand-in for ShareSDK (cn.sharesdk, not served by any registry here):
 * a sign-in and share platform. None of the platform clients or services is
 * reachable in this build, so authorize, showUser and share never sign anyone in and never share:
 * each reports onError to the listener with a PlatformNotAvailableException. No user data is made up.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_VIDEO = 6;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** true turns single sign-on through the platform's own app off. */
    public void SSOSetting(boolean disabled) {
        this.ssoDisabled = disabled;
    }

    public void authorize() {
        notAvailable(ACTION_AUTHORIZING);
    }

    /** Signs in (if needed) and reads the user's profile; account null means the signed-in user. */
    public void showUser(String account) {
        notAvailable(ACTION_USER_INFOR);
    }

    public void share(ShareParams params) {
        notAvailable(ACTION_SHARE);
    }

    private void notAvailable(int action) {
        PlatformActionListener l = listener;
        if (l != null) {
            l.onError(this, action, new PlatformNotAvailableException(name));
        }
    }

    /** What one share sends. */
    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<>();

        public String getText() {
            return (String) params.get("text");
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public String getTitle() {
            return (String) params.get("title");
        }

        public void setTitle(String title) {
            params.put("title", title);
        }

        public String getImageUrl() {
            return (String) params.get("imageUrl");
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }

        public String getImagePath() {
            return (String) params.get("imagePath");
        }

        public void setImagePath(String imagePath) {
            params.put("imagePath", imagePath);
        }

        public String getUrl() {
            return (String) params.get("url");
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public int getShareType() {
            Object type = params.get("shareType");
            return type == null ? 0 : (Integer) type;
        }

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }
    }
}
