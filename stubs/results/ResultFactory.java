// Stand-in for the Kotlin runtime's Result failure wrapper.
package results;

public final class ResultFactory {
    public static Object failure(Throwable exception) {
        return new Failure(exception);
    }

    public static final class Failure {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }

        @Override
        public String toString() {
            return "Failure(" + exception + ")";
        }
    }
}
