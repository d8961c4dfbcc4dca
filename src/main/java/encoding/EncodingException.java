package encoding;

/** firebase-encoders' EncodingException under the name the data/json copy gives it. */
public final class EncodingException extends RuntimeException {
    public EncodingException(String message, Throwable cause) {
        super(message, cause);
    }
}
