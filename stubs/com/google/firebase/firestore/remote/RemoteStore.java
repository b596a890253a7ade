// Stand-in for Firestore's RemoteStore: its onlineStateTracker, networkEnabled switch, watchStream and writeStream.
package com.google.firebase.firestore.remote;

public class RemoteStore {
  public OnlineStateTracker onlineStateTracker = new OnlineStateTracker();
  public boolean networkEnabled;
  public AbstractStream watchStream = new AbstractStream();
  public AbstractStream writeStream = new AbstractStream();

  /** Stops both streams. */
  public void disableNetworkInternal() {
    watchStream.close(Stream.State.Initial, null);
    writeStream.close(Stream.State.Initial, null);
  }

  /** Enables the network and starts both streams. */
  public void enableNetwork() {
    networkEnabled = true;
    watchStream.state = Stream.State.Open;
    writeStream.state = Stream.State.Open;
  }
}
