// Stand-in for the youth Banner library: page change animations; Default is the pager's own slide.
package com.youth.banner;

public enum Transformer {
    Default
}
