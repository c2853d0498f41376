package com.rallazo.multiprocessprefs;

public final class R {
  private R() {
  }
}
