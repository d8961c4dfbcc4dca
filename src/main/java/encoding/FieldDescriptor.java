package encoding;

/** firebase-encoders' FieldDescriptor under the name the data/json copy gives it: a field's name. */
public final class FieldDescriptor {
    public final String name;

    public FieldDescriptor(String name) {
        this.name = name;
    }
}
