/*
 * Bundles the services that resolution needs into one constructor-injected object. ContextUtils
 * passes it on unchanged to child contexts. Other code reads annotationTypeQualifierResolver and
 * storageManager from it.
 */
package resolve.context

/**
 * Java 解析所用的各项组件。
 */
class ResolverComponents(
        val storageManager: vc.o_2,
        val finder: pb.r_2,
        val kotlinClassFinder: yb.u_2,
        val deserializedDescriptorResolver: yb.o_2,
        val signaturePropagator: qb.l_2,
        val errorReporter: sc.t_2,
        val javaPropertyInitializerEvaluator: qb.h_2,
        val samConversionResolver: oc.a_2,
        val sourceElementFactory: vb.b_2,
        val moduleClassResolver: ModuleClassResolver,
        val packagePartProvider: yb.b0_2,
        val supertypeLoopChecker: gb.y0_2,
        val lookupTracker: ob.b_2,
        val module: gb.e0_2,
        val reflectionTypes: db.n_2,
        val annotationTypeQualifierResolver: pb.e_2,
        val signatureEnhancement: xb.t_2,
        val javaClassesTracker: pb.s_2,
        val settings: Settings,
        val kotlinTypeChecker: xc.m_2,
        val javaTypeEnhancementState: pb.z_2,
        val javaModuleResolver: pb.w_2
) {
    
    /**
     * This is not a constructor argument; it is read from a static member each time an instance is
     * built.
     */
    val javaResolverCache: qb.i_2 = qb.i_2.a
    /**
     * It is fixed in the same way, from nc.e_2.a_2.b.
     */
    val syntheticPartsProvider: nc.e_2 = nc.e_2.a_2.b
}
