package com.ixlavik.mipmanager;

public final class R {

    public static final class array {
        public static final int fileEndingAudio = 2131230721;
        public static final int fileEndingExcel = 2131230728;
        public static final int fileEndingImage = 2131230720;
        public static final int fileEndingPPT = 2131230729;
        public static final int fileEndingPackage = 2131230723;
        public static final int fileEndingPdf = 2131230730;
        public static final int fileEndingText = 2131230725;
        public static final int fileEndingVideo = 2131230722;
        public static final int fileEndingWebText = 2131230724;
        public static final int fileEndingWord = 2131230726;
        public static final int fileEndingWps = 2131230727;
    }

    public static final class drawable {
        public static final int ic_launcher = 2130837536;
        public static final int notification = 2130837610;
    }

    public static final class layout {
        public static final int main = 2130903063;
    }

    public static final class string {
        public static final int app_name = 2131165191;
        public static final int hello = 2131165190;
    }
}
