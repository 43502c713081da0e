// Stand-in for the IronSource SDK's page message types (an ad service, not served here).
package com.ironsource.sdk.controller;

public class q_2 {
    public static class a_2 {
        public final String function;

        public a_2(String function) {
            this.function = function;
        }

        public String a() {
            return WebController.buildMessage(function, null);
        }
    }
}
