/*
 * Writes one diagnostic log line per work spec under the DiagnosticsWrkr tag. Each line combines
 * fields of the spec itself with three database lookups: one system id row and two lists.
 * logWorkInfos keeps no state of its own. Each spec in the list costs three queries, run one after
 * another.
 */
package unnamed;

import android.util.Log;

import java.util.List;

public abstract class DiagnosticsHelper {
    public static final int ID = 0;

    static {
        // Runs once when the class loads and calls Logger3.createTag with the same tag string that
        // Log.i uses below; the result is not kept.
        Logger3.createTag("DiagnosticsWrkr");
    }

    /**
     * For each work spec, collects its id, class, system id, state and the two comma-joined query
     * results into one tab-separated line and logs it.
     */
    public static final void logWorkInfos(SchedulerDatabase systemJobInfoConverter, RequestHolder iDGeneratorImpl, WorkDatabase2 systemIdInfoDao, List list) {
        for (NetworkJob workSpec : (List<NetworkJob>) list) {
            WorkGenerationId generationId = WorkSpecConverter.toGenerationId(workSpec);
            String workSpecId = workSpec.id;


            String generationSpecId = generationId.workSpecId;
            // The system id is looked up by spec id together with generation, so a row stored for
            // another generation of the same spec is not matched.
            SystemIdInfo systemIdInfo = (SystemIdInfo) DatabaseUtils.performQuery(systemIdInfoDao.db, true, false, new SystemIdQuery(generationSpecId, generationId.generation, (byte)0));
            // A missing row gives null, which StringBuilder appends as the text null in that
            // column.
            Integer systemId = systemIdInfo != null ? Integer.valueOf(systemIdInfo.systemId) : null;
            // The two list queries differ only in their selector byte and in the database they run
            // against, and both join their results with commas.
            String schedulerValues = CollectionUtils2.joinToString((List) DatabaseUtils.performQuery(systemJobInfoConverter.db, true, false, new ListQuery(workSpecId, (byte) 7)), ",", null, null, null, 62);
            String requestValues = CollectionUtils2.joinToString((List) DatabaseUtils.performQuery(iDGeneratorImpl.db, true, false, new ListQuery(workSpecId, (byte) 17)), ",", null, null, null, 62);
            String className = workSpec.className;
            String name = workSpec.state.name();
            // The leading newline starts each entry on its own line in the log output, and the
            // fields are separated by a tab plus a space.
            StringBuilder sb = new StringBuilder("\n");
            sb.append(workSpecId);
            sb.append("\t ");
            sb.append(className);
            sb.append("\t ");
            sb.append(systemId);
            sb.append("\t ");
            sb.append(name);
            sb.append("\t ");
            sb.append(schedulerValues);
            sb.append("\t ");
            sb.append(requestValues);
            sb.append("\t");
            Log.i("DiagnosticsWrkr", sb.toString());
        }
    }
}
