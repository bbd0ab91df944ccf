package com.calretec.messaging;

public final class R {

    private R() {
    }
}
