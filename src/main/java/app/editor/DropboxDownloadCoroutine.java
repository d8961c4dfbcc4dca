/*
 * A Kotlin suspend lambda that downloads one file. It appends key to a fixed download URL prefix
 * and passes that URL, the file name and the destination File to WidgetHelper.downloadFile,
 * returning its result. create copies the captured key, fileName and destination into a fresh
 * instance for each start, and invoke runs that instance at once.
 */
package app.editor;

import java.io.File;

import app.calendar.util.WidgetHelper;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import app.datastore.update.BuilderUtil;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class DropboxDownloadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String key;
    public final String fileName;
    public final File destination;

    public DropboxDownloadCoroutine(String key, String fileName, File destination, Continuation continuation) {
        // An arity of 2 matches Function2, which takes a scope and a continuation.
        super(2, continuation);
        this.key = key;
        this.fileName = fileName;
        this.destination = destination;
    }

    @Override
    public Object invokeSuspend(Object input) {
        // Rethrows if it is resumed with a failure result, before doing any work.
        kotlin.ResultKt.throwOnFailure(input);
        return WidgetHelper.downloadFile(
                BuilderUtil.concat("https://dl.dropboxusercontent.com/scl/fi/", key),
                fileName,
                destination
        );
    }

    @Override
    public Continuation create(Object param1, Continuation restored) {
        String fileName = this.fileName;
        File destination = this.destination;
        // A new instance per call gives each start its own continuation state.
        return new DropboxDownloadCoroutine(key, fileName, destination, restored);
    }

    @Override
    public Object invoke(Object param1, Object param2) {
        // param1 is cast to CoroutineScope but is not used by the body.
        return ((DropboxDownloadCoroutine) create((CoroutineScope) param1, (Continuation) param2))
                .invokeSuspend(Unit.INSTANCE);
    }
}
