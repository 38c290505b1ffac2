package com.talrilix.app.POJO2.SignUp;

/**
 * Reply of register; message is shown to the user.
 */
public class Response {
    public String message;

    @Override
    public String toString() {
        return "Response{" +
                "message='" + message + '\'' +
                '}';
    }
}
