// Part of the stand-in server for the app's backend: an endpoint's refusal, answered as
// {code:500, msg:<reason>} with HTTP 200.
package standin;

public class Refusal extends Exception {

    public Refusal(String msg) {
        super(msg);
    }
}
