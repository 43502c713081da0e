// Stand-in for the IronSource SDK's native controller (an ad service, not served here): message is the message its notifiers pass on.
package com.ironsource.sdk.controller;

public class NativeController {
    public String message;
}
