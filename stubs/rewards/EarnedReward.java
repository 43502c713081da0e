// Stand-in for the Google Mobile Ads reward item.
package rewards;

public class EarnedReward {
}
