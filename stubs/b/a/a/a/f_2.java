// Stand-in for the HTTP client library's response header (shortened name): a name and a value.
package b.a.a.a;

public final class f_2 {

    private final String name;
    private final String value;

    public f_2(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
