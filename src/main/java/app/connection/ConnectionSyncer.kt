package app.connection

import app.connection.data.ConnectionRepositoryImpl
import app.events.EventsRepository
import app.events.data.EventsRepositoryImpl
import app.payment.MainActivityDispatcher
import app.sync.SyncCallback
import app.sync.SyncFlow
import app.sync.SyncFlowParams
import app.sync.SyncManager
import app.sync.SyncParams
import app.tracking.data.BaseEncoder
import com.pelnenex.domain.connection.createconnection.CreateConnectionBody
import com.pelnenex.domain.connection.createconnection.CreateConnectionChannelBody
import com.pelnenex.domain.connection.updatecredential.UpdateCredentialBody
import com.pelnenex.domain.connection.updatecredential.UpdateCredentialsBody

class ConnectionSyncer(
    val syncFlow: SyncFlow,
    val eventsRepository: EventsRepository
) {
    
    fun syncConnection(params: SyncParams?, channelDefinitionId: String?) {
        (eventsRepository as EventsRepositoryImpl).reset()
        val syncManager = syncFlow as SyncManager
        val disposable = syncManager.startSync(params)
        // startSync can return null, so only a real subscription is kept in the manager's
        // disposables.
        if (disposable != null) {
            syncManager.disposables.I(disposable)
        }
        // With a channel definition id, no credential request is sent; the id is only stored on
        // the manager.
        if (channelDefinitionId == null) {
            val credentials = params?.credentials
            val providerId = params?.providerSelected?.id
            val keyId = params?.keyInfo?.id
            val reauthentification = params?.reauthentification
            val connectionId = params?.connectionId
            
            // All four values are required to build either request; connectionId only decides
            // between updating and creating.
            if (credentials != null && providerId != null && keyId != null && reauthentification != null) {
                val remoteDataSource =
                    (syncManager.connectionRepository as ConnectionRepositoryImpl).remoteDataSource
                
                // An existing connection gets its credentials updated, otherwise a new connection is created
                val updateObs = if (connectionId != null) {
                    val entities = mutableListOf<UpdateCredentialBody>()
                    credentials.forEach { tab ->
                        entities.add(UpdateCredentialBody(tab.id, tab.value))
                    }
                    val result = ArrayList(entities)
                    remoteDataSource.connectionService.updateCredentialsRx(
                        connectionId, reauthentification,
                        UpdateCredentialsBody(reauthentification, keyId, result)
                    )
                } else null
                
                // A null updateObs means there is no connectionId, so a new active connection is
                // created with one channel carrying the credentials.
                val obs = updateObs ?: remoteDataSource.connectionService.createConnectionRx(
                    CreateConnectionBody(
                        active = true,
                        providerId = providerId,
                        channelsBodies = arrayListOf(
                            CreateConnectionChannelBody(
                                reauthentification, 
                                credentials
                            )
                        ),
                        keyId = keyId
                    )
                )
                
                syncManager.disposables.I(
                    BaseEncoder.applySchedulers(obs, syncManager.scheduler).subscribe(
                        MainActivityDispatcher(4, SyncCallback(syncManager, 1)),
                        MainActivityDispatcher(5, com.google.firebase.sessions.try_(3))
                    )
                )
            } else {
                // When any required value is missing, no request is made. Instead, the event
                // carries which values were present, in the order credentials, provider, key,
                // connection, reauthentication.
                syncManager.events.onNext(
                    SyncFlowParams(
                        credentials != null, providerId != null, keyId != null,
                        connectionId != null, reauthentification != null
                    )
                )
            }
        } else {
            syncManager.lastChannelDefinitionId = channelDefinitionId
        }
        
        // This runs on every path, including the channel one. running is true only for a non-null,
        // non-empty connection list.
        val connections = syncManager.bankConnections.execute()
        syncManager.running = !(connections == null || connections.isEmpty())
    }
}
