package com.bz.idolworld.library;

public final class R {

  private R() {}

}
