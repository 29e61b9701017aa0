/*
 * Stand-in for the name that the maker's HTTP library gives OkHttp's Response: a thin holder of the real one.
 */
package okhttp3;

public final class ac {

    public final Response response;

    public ac(Response response) {
        this.response = response;
    }
}
