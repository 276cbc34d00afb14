/*
 * Keeps local Room data and one node per user under "users" in Firebase Realtime Database in step,
 * in both directions. Firebase auth changes drive connect and disconnect, and connecting points a
 * reference at the user's node and listens to its timestamp child. When the remote timestamp
 * differs from the one kept in preferences, the whole user is fetched. It is then either restored
 * into Room through the backup manager or, if it has no portfolios, replaced by an upload of Room.
 * Debounced Room changes are uploaded on a background thread, and the shared flag ignoreRoomChange
 * keeps a restore's own Room writes from being sent back.
 */
package com.solderex.common.repository.realtime_database

import analytics.TrackerRepository
import android.content.Context
import androidx.lifecycle.MediatorLiveData
import auth.Utils
import backups.BackupManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import com.solderex.common.repository.realtime_database.model.User
import kotlinx.coroutines.tasks.await
import livedata.debounce
import logging.Logger
import preferences.PreferencesRepository
import storage.RoomRepository
import java.util.concurrent.TimeUnit

/**
 * Realtime database repository.
 *
 */
class RealtimeDatabase(
    private val context: Context,
    private val prefs: PreferencesRepository,
    private val room: RoomRepository,
    private val backupManager: BackupManager,
    private val trackers: TrackerRepository
) : FirebaseAuth.AuthStateListener {

    private var userRef: DatabaseReference? = null
    private var userListener: ValueEventListener? = null

    private var timestampRef: DatabaseReference? = null
    private var timestampListener: ValueEventListener? = null

    /**
     * Starts true so the first debounced Room emission is not uploaded; the observer resets it to
     * false after every emission.
     */
    private var ignoreRoomChange = true

    init {
        // Firebase realtime database
        Firebase.database.setPersistenceEnabled(true)
        initObservers()
        // Auth listener
        FirebaseAuth.getInstance().addAuthStateListener(this)
    }

    private fun attachUserRef(userId: String) {
        userListener?.let { userRef?.removeEventListener(it) }
        // Only the reference is built here; the single value read in fetchUser and setValue in
        // pushRoomData both go through it.
        userRef = Firebase.database.getReference("users").child(userId).also { it.keepSynced(false) }
    }

    private fun removeListeners() {
        Logger.debug("REMOVE REF LISTENERS user: ${FirebaseAuth.getInstance().currentUser?.q()}")
        userListener?.let { userRef?.removeEventListener(it) }
        timestampListener?.let { timestampRef?.removeEventListener(it) }
    }

    private fun uploadInBackground() {
        // Each call starts its own thread, so two quick uploads run with no ordering between them.
        Thread { pushRoomData() }.start()
    }

    private fun pushRoomData() {
        val user = User.fromRoom(room)
        // The new timestamp is stored before the write, so when the timestamp listener sees this
        // same value come back it matches preferences and no fetch follows.
        prefs.realtimeDatabaseTimestamp = user.timestamp
        userRef?.setValue(user)
    }

    private fun restoreBackup(user: User) {
        val backup = User.toBackup(user)
        prefs.realtimeDatabaseTimestamp = backup.timestamp
        // Marks the Room changes the restore is about to cause, so the debounced observer skips
        // them instead of uploading them again.
        ignoreRoomChange = true
        backupManager.restore(backup)
    }

    private fun fetchUser() {
        userRef?.get()?.addOnCompleteListener {
            Logger.debug("ON DATA CHANGE - USERS")
            trackers.logEvent("download:users", Utils.authProvider())
            if (FirebaseAuth.getInstance().currentUser != null) {
                val user = try {
                    it.result.getValue(User::class.java)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    Logger.error(e, "Failed to convert value.")
                    return@addOnCompleteListener
                }
                // A missing node (user is null) or one without portfolios counts as a new account,
                // so the local Room data is uploaded to seed it.
                if (user?.portfolios.isNullOrEmpty()) {
                    Logger.debug("INIT REALTIME DATABASE")
                    trackers.logEvent("account:create", Utils.authProvider())
                    uploadInBackground()
                } else if (user != null && user.timestamp != prefs.realtimeDatabaseTimestamp) {
                    Logger.debug("UPDATE ROOM")
                    restoreBackup(user)
                }
            }
        }?.addOnFailureListener {
            Logger.error(it, "Failed to read value.")
        }
    }

    private fun initObservers() {
        val liveData = MediatorLiveData<Boolean>()

        liveData.addSource(room.portfolioDao().observePortfolios()) {
            liveData.value = true
        }

        liveData.addSource(room.stockDao().observeStock()) {
            liveData.value = true
        }

        liveData.addSource(room.alertDao().observeAlerts()) {
            liveData.value = true
        }

        liveData.addSource(room.noteDao().observeNotes()) {
            liveData.value = true
        }

        liveData.addSource(room.currencyDao().observeCurrencies()) {
            liveData.value = true
        }

        // Bursts of changes across the five sources within 1000 ms collapse into one emission and
        // at most one upload.
        liveData.debounce(TimeUnit.SECONDS.toMillis(1)).observeForever {
            Logger.debug("ROOM CHANGED")
            if (!ignoreRoomChange && FirebaseAuth.getInstance().currentUser != null) {
                Logger.debug("UPDATE REALTIME DATABASE")
                trackers.logEvent("upload:users", Utils.authProvider())
                uploadInBackground()
            }
            ignoreRoomChange = false
        }
    }

    private fun attachTimestampListener(userId: String) {
        timestampListener?.let { timestampRef?.removeEventListener(it) }
        timestampRef = Firebase.database.getReference("users").child(userId).child("timestamp").also { it.keepSynced(false) }
        timestampListener = timestampRef?.addValueEventListener(object : ValueEventListener {
            override fun onCancelled(error: DatabaseError) {
                Logger.error(error.toException(), "Failed to read value.")
            }

            override fun onDataChange(dataSnapshot: DataSnapshot) {
                Logger.debug("ON DATA CHANGE - TIMESTAMP")
                trackers.logEvent("download:timestamp", Utils.authProvider())
                if (FirebaseAuth.getInstance().currentUser != null) {
                    val snapshotValue = try {
                        dataSnapshot.getValue(object : GenericTypeIndicator<Long>() {})
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        Logger.error(e, "Failed to convert value.")
                        return
                    }
                    val timestamp = prefs.realtimeDatabaseTimestamp
                    // For example, after sign-out preferences hold 0, so a remote value of 1234
                    // triggers a fetch. A missing timestamp also fetches, and fetchUser then seeds
                    // the node from Room.
                    if (snapshotValue == null || snapshotValue != timestamp) {
                        fetchUser()
                    }
                }
            }
        })
    }

    /**
     * Clearing the stored timestamp to 0 on sign-out means the next signed-in user's remote
     * timestamp differs and their data is fetched.
     */
    override fun onAuthStateChanged(auth: FirebaseAuth) {
        Logger.debug("ON_AUTH_STATE_CHANGED user: ${auth.currentUser?.q()}")
        trackers.setUserId(auth.currentUser?.f0())
        trackers.setAuthProvider(Utils.authProvider())
        if (auth.currentUser == null) {
            disconnect()
            prefs.realtimeDatabaseTimestamp = 0
        } else {
            connect()
        }
    }

    /**
     * Connect.
     *
     */
    fun connect() {
        Logger.debug("CONNECT user: ${FirebaseAuth.getInstance().currentUser?.q()}")
        FirebaseAuth.getInstance().currentUser?.f0()?.let {
            attachUserRef(it)
            attachTimestampListener(it)
        }
    }

    /**
     * Delete account and associated user data.
     *
     */
    suspend fun deleteAccount(): Result<Unit> {
        // A missing credential or user makes requireNotNull throw, and that is returned as a
        // failure.
        val credential = Utils.getCredential(context)
        val user = FirebaseAuth.getInstance().currentUser
        return try {
            requireNotNull(credential)
            requireNotNull(user)
            // Reauthentication comes first because Firebase refuses to delete a user without a
            // recent sign-in.
            user.reauthenticate(credential).await()
            // Listeners are removed before the node is cleared. Otherwise the timestamp listener
            // would see null, call fetchUser and upload Room again, recreating the deleted data.
            removeListeners()
            userRef?.setValue(null)?.await()
            user.delete().await()
            Utils.signOut(context)
            trackers.logEvent("account:delete", credential.Y())
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Disconnect.
     *
     */
    fun disconnect() {
        Logger.debug("DISCONNECT user: ${FirebaseAuth.getInstance().currentUser?.q()}")
        removeListeners()
        // With the references cleared, later uploads and fetches that go through userRef do
        // nothing until connect runs again.
        userRef = null
        timestampRef = null
    }
}
