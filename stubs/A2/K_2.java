// Stand-in for Firestore's stream states.
package A2;

public enum K_2 { Initial, Open, Error }
