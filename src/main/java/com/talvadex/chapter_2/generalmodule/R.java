package com.talvadex.chapter_2.generalmodule;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
  private R() {}
}
