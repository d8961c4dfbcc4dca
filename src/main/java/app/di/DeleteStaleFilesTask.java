/*
 * Coroutine body that prunes three file arrays. The first array is matched against keepPaths by
 * exact path; cacheFiles and tempFiles are both matched against keepNames by substring. invoke
 * copies the captured arrays and sets into a new instance through create, then runs invokeSuspend
 * on it directly and returns Unit. All deletion therefore happens synchronously inside that call.
 */
package app.di;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import java.io.File;
import java.util.HashSet;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.text.StringsKt;

/**
 * Deletes existing files that are not covered by the keep sets.
 */
public final class DeleteStaleFilesTask extends SuspendLambda
        implements Function2<Object, Object, Object> {

    public final File[] files;

    public final HashSet keepPaths;

    public final File[] cacheFiles;

    public final HashSet keepNames;

    public final File[] tempFiles;

    public DeleteStaleFilesTask(
            File[] files,
            HashSet keepPaths,
            File[] cacheFiles,
            HashSet keepNames,
            File[] tempFiles,
            Continuation completion) {
        super(2, completion);
        this.files = files;
        this.keepPaths = keepPaths;
        this.cacheFiles = cacheFiles;
        this.keepNames = keepNames;
        this.tempFiles = tempFiles;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        HashSet keep = keepNames;
        File[] temp = tempFiles;
        return new DeleteStaleFilesTask(files, keepPaths, cacheFiles, keep, temp, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        DeleteStaleFilesTask task = (DeleteStaleFilesTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any file is touched.
        kotlin.ResultKt.throwOnFailure(result);

        cleanDir(files, keepPaths);
        HashSet keep = keepNames;
        cleanDirByPattern(cacheFiles, keep);
        cleanDirByPattern(tempFiles, keep);

        return Unit.INSTANCE;
    }

    /**
     * Null or empty arrays are skipped. A file is kept only if its full getPath string is in the
     * set, so a relative path and an absolute path to the same file count as different.
     */
    private static void cleanDir(File[] dirs, HashSet<String> keepSet) {
        if (dirs == null || dirs.length == 0) return;
        for (File f : dirs) {
            if (f.exists() && !keepSet.contains(f.getPath())) {
                f.delete();
            }
        }
    }

    /**
     * A file survives if any pattern occurs anywhere in its path, case-sensitively; for example,
     * the pattern "w1" also keeps "/cache/w12.png". With an empty pattern set, every existing file
     * is deleted.
     */
    private static void cleanDirByPattern(File[] dirs, HashSet<String> patterns) {
        if (dirs == null || dirs.length == 0) return;
        for (File f : dirs) {
            if (f.exists()) {
                boolean shouldDelete = true;
                for (Object pattern : patterns) {
                    String s = (String) pattern;
                    String path = f.getPath();
                    if (StringsKt.contains(path, s, false)) {
                        shouldDelete = false;
                    }
                }
                if (shouldDelete) {
                    f.delete();
                }
            }
        }
    }
}
