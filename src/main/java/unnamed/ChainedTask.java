/*
 * Continuation that starts the next asynchronous step once a task finishes, with the mode byte
 * choosing the step. In both paths, a task whose i() is false short-circuits to lf0.p, applied to
 * the exception that Processor.extractException pulls from it. Mode 0 builds a CredentialRequest
 * from the task's string pair and the application's config keys, and executes it on
 * host.apiClient. Any other mode fetches host.provider. Each path passes a ResultMapper, together
 * with the stored executor, on to the resulting task.
 */
package unnamed;

import android.util.Pair;

import java.util.concurrent.ExecutorService;

public final class ChainedTask implements TaskContinuation {
    public final ExecutorService executor;
    public final Processor host;
    public final byte mode;

    public ChainedTask(Processor processor, ExecutorService executor, byte type) {
        mode = type;
        host = processor;
        this.executor = executor;
    }

    @Override
    public final Object then(pd2 task) {
        switch (mode) {
            case 0: {
                if (!task.i()) {
                    return lf0.p(Processor.extractException(task));
                }
                // The task result must be a Pair of two Strings: the account first, then the
                // credential.
                String account = (String) ((Pair)task.g()).first;
                String firebaseCredential = (String) ((Pair)task.g()).second;
                Configuration applicationHolder = (Configuration) host.appConfig;
                applicationHolder.ensureActive();
                ConfigOptions options = applicationHolder.options;
                String primaryKey = options.primaryKey;
                // ensureActive is called again before the second options read.
                applicationHolder.ensureActive();
                String secondaryKey = options.secondaryKey;
                String configKey = ConfigKeys.keyFor(applicationHolder);
                CredentialRequest request = new CredentialRequest(configKey, secondaryKey, primaryKey, account, firebaseCredential);
                ApiClient apiClient = (ApiClient) host.apiClient;
                ApiCallBuilder callBuilder = new ApiCallBuilder();
                callBuilder.enabled = true;
                callBuilder.features = new ApiFeature[]{ApiFeatures.defaultFeature};
                callBuilder.call = new ClientCall(apiClient, request, (byte) 9);
                callBuilder.code = '\u9859';
                return apiClient.execute(0, callBuilder.build()).d(executor, new ResultMapper(account,(byte)0));
            }
            default: {
                if (!task.i()) {
                    return lf0.p(Processor.extractException(task));
                }
                String string = ((bb) task.g()).a;
                return ((RepositoryImpl) (Repository) host.provider).get().e(executor, new ResultMapper(host, string));
            }
        }
    }
}
