package unnamed;

/** What comes with a reward or a change of an ad's state: a name and an amount, none by default. */
public class AdRewardPayload {
    public String name = "";
    public int amount;
}
