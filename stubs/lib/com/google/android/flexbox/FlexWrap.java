// Stand-in for flexbox's FlexWrap: whether items that do not fit go on to a new line.
package com.google.android.flexbox;

public interface FlexWrap {

    int NOWRAP = 0;

    int WRAP = 1;
}
