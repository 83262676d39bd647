// Stand-in for SmartRefreshLayout 1.x: how a footer shows while the content is pulled. Translate
// moves it in with the content; Scale keeps it at the bottom edge and grows it with the pull.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate,
    Scale
}
