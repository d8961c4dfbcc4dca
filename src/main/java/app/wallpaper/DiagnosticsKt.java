/*
 * Builds a tab-separated diagnostic table of work items for logging, with one header and one row
 * per WorkSpec.
 */
package app.wallpaper;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import androidx.work.Logger;

import androidx.work.impl.model.*;

public abstract class DiagnosticsKt {
    public static final String TAG = Logger.tagWithPrefix("DiagnosticsWrkr");

    /**
     * Each row holds id, worker class, system job id, state name, unique names and tags; an empty
     * list yields only the header.
     */
    public static final String buildDiagnosticsString(WorkNameDao workNameDao, WorkTagDao workTagDao, SystemIdInfoDao systemIdInfoDao, List list) {
        StringBuilder sb = new StringBuilder("\n Id \t Class Name\t Job Id\t State\t Unique Name\t Tags\t");
        Iterator it = list.iterator();
        while (it.hasNext()) {
            WorkSpec workSpec = (WorkSpec) it.next();
            WorkGenerationalId generationalId = WorkSpecKt.generationalId(workSpec);
            String id = workSpec.id;
            String generationalWorkSpecId = generationalId.getWorkSpecId();
            int generation = generationalId.getGeneration();
            // The job id is looked up by generational id, meaning spec id plus generation, while
            // names and tags use the plain id.
            SystemIdInfo systemIdInfo = systemIdInfoDao.getSystemIdInfo(generationalWorkSpecId, generation);
            // A missing SystemIdInfo leaves systemId null, which StringBuilder prints as "null" in
            // that column.
            Integer systemId = systemIdInfo != null ? Integer.valueOf(systemIdInfo.systemId) : null;
            // A limit of -1 joins every name with commas and never truncates to "...".
            String uniqueNames = CollectionsKt.joinToString(workNameDao.getNamesForWorkSpecId(id), ",", "", "", -1, "...", null);
            String tags = CollectionsKt.joinToString(workTagDao.getTagsForWorkSpecId(id), ",", "", "", -1, "...", null);
            StringBuilder line = new StringBuilder("\n").append(id).append("\t ");
            line.append(workSpec.workerClassName);
            line.append("\t ");
            line.append(systemId);
            line.append("\t ");
            line.append(workSpec.state.name());
            line.append("\t ");
            line.append(uniqueNames);
            line.append("\t ");
            line.append(tags);
            line.append('\t');
            sb.append(line.toString());
        }
        return sb.toString();
    }
}
