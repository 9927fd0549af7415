/*
 * Extends y6 and overrides E1 to return a new y6.c built by chained calls using values from zo's
 * static methods.
 */
package com.oblavex.oneyou.themed.activities;

import o.y6;
import o.zo;

public class MainActivity extends y6 {

    @Override
    public y6.c E1() {
        return new y6.c()
                .h(zo.f())
                .i(zo.b())
                .k(zo.e())
                .g(zo.a())
                .j(zo.d(), zo.c());
    }
}
