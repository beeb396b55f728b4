package com.obvadex.common.contract;

/**
 * How many sign-in videos are left to watch.
 */
public final class SignInHelp {

    private static final SignInHelp INSTANCE = new SignInHelp();

    private volatile int signVideoNumb;

    private SignInHelp() {
    }

    public static SignInHelp getInstance() {
        return INSTANCE;
    }

    public int getSignVideoNumb() {
        return signVideoNumb;
    }

    public void setSignVideoNumb(int signVideoNumb) {
        this.signVideoNumb = signVideoNumb;
    }
}
