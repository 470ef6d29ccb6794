package messaging;

/** The messenger that the plug-in's views talk to the Dart side through. */
public interface MessengerRegistry {
}
