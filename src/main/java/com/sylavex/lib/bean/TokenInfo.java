/*
 * Holds the two token strings, token and yunxinToken, which are filled from JSON keys of those
 * names.
 */
package com.sylavex.lib.bean;

public class TokenInfo {

    private String token;
    private String yunxinToken;

    public String getToken() {
        return token;
    }

    public String getYunxinToken() {
        return yunxinToken;
    }
}
