package app.wallpaper;

import dbutil.ResultSuspender;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import work.Logger2;

import workdb.SystemIdInfo;
import workdb.SystemIdInfoDao;
import workdb.SystemIdInfoQuery;
import workdb.WorkGenerationalId;
import workdb.WorkNameDao;
import workdb.WorkSpec;
import workdb.WorkSpecIdQuery;
import workdb.WorkTagDao;

public abstract class DiagnosticsKt {
    public static final String TAG = Logger2.tagWithPrefix("DiagnosticsWrkr");

    /**
     * Returns the header row plus one tab-separated row per WorkSpec, in list order; an empty list
     * gives the header alone. Each row runs three blocking database reads.
     */
    public static final String buildDiagnosticsString(WorkNameDao workNameDao, WorkTagDao workTagDao, SystemIdInfoDao systemIdInfoDao, List list) {
        StringBuilder sb = new StringBuilder("\n Id \t Class Name\t Job Id\t State\t Unique Name\t Tags\t");
        Iterator it = list.iterator();
        while (it.hasNext()) {
            WorkSpec workSpec = (WorkSpec) it.next();
            WorkGenerationalId generationalId = com.bumptech.glide.e_2.F(workSpec);
            String id = workSpec.id;
            String generationalWorkSpecId = generationalId.workSpecId;
            int generation = generationalId.generation;
            // The system id is looked up by workSpecId and generation together, while names and
            // tags use the plain id.
            SystemIdInfo systemIdInfo = (SystemIdInfo) ResultSuspender.performBlocking(systemIdInfoDao.database, true, false, new SystemIdInfoQuery(generationalWorkSpecId, generation, 0));
            // Without a stored SystemIdInfo, the Job Id column prints "null".
            Integer systemId = systemIdInfo != null ? Integer.valueOf(systemIdInfo.systemId) : null;
            // Unique names and tags are each joined with commas into a single column.
            String uniqueNames = CollectionsKt.joinToString((List) ResultSuspender.performBlocking(workNameDao.database, true, false, new WorkSpecIdQuery(id, 5)), ",", "", "", -1, "...", null);
            String tags = CollectionsKt.joinToString((List) ResultSuspender.performBlocking(workTagDao.database, true, false, new WorkSpecIdQuery(id, 17)), ",", "", "", -1, "...", null);
            StringBuilder line = com.google.android.gms.internal.consent_sdk.a_2.p("\n", id, "\t ");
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
