/*
 * A Room migration from schema 20 to 21 that adds a non-null BLOB column,
 * required_network_request, to WorkSpec.
 */
package app.bridge;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Adds "required_network_request" column
 */
public final class WorkSpecMigration20To21 extends Migration {
    public WorkSpecMigration20To21() {
        super(20, 21);
    }

    @Override
    public void migrate(@NonNull final SupportSQLiteDatabase db) {
        // NOT NULL needs a DEFAULT so that existing rows can be filled, and the empty blob literal
        // x'' serves as that default.
        db.execSQL("ALTER TABLE `WorkSpec` ADD COLUMN `required_network_request` BLOB NOT NULL DEFAULT x''");
    }
}
