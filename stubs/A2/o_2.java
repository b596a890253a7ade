// Stand-in for Firestore's network reachability, as a connectivity monitor reports it.
package A2;

public enum o_2 { REACHABLE, UNREACHABLE }
