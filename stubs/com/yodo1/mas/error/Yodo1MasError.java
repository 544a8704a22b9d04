// Stand-in for the Yodo1 MAS SDK class of the same name: a plain holder for an error code and message.
package com.yodo1.mas.error;

public class Yodo1MasError {

    private final int code;
    private final String message;

    public Yodo1MasError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
