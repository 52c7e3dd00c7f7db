// Stand-in for Play Games' load result: get() gives the loaded data, or null when there is none.
package app.games;

public class Result {
    private final Object data;

    public Result(Object data) {
        this.data = data;
    }

    public Object get() {
        return data;
    }
}
