package com.rallazo.liveevent;

public final class R {
  private R() {
  }
}
