// Stand-in for the Google Mobile Ads reward item: its type and amount.
package rewards;

public class EarnedReward {
    public final String type;
    public final int amount;

    public EarnedReward(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }
}
