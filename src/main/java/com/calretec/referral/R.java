package com.calretec.referral;

public final class R {
    private R() {
    }
}
