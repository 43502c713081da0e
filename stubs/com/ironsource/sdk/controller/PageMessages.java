// Stand-in for the IronSource SDK's page message types (an ad service, not served here).
package com.ironsource.sdk.controller;

public class PageMessages {
    public static class FunctionCall {
        public final String function;

        public FunctionCall(String function) {
            this.function = function;
        }

        public String toMessage() {
            return WebController.buildMessage(function, null);
        }
    }
}
