/*
 * Holds the sign-in state, from which isSwitchs derives the reminder switch.
 */
package com.obvadex.mine.bean;

/**
 * 签到任务状态 (xtasks/sign/query); sign_title.remind 为 1 时提醒开启
 */
public class SignBean {
    private SignTitle sign_title;

    public SignTitle getSign_title() {
        return sign_title;
    }

    /**
     * 提醒开关，跟随 sign_title 的 remind
     */
    public boolean isSwitchs() {
        // A missing sign_title counts as off, and so does any remind other than 1, such as 0 or 2.
        return sign_title != null && sign_title.getRemind() == 1;
    }

    public static class SignTitle {
        private int remind;

        public int getRemind() {
            return remind;
        }

        public void setRemind(int remind) {
            this.remind = remind;
        }
    }
}
